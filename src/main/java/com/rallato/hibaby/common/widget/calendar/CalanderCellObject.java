package com.rallato.hibaby.common.widget.calendar;

import java.io.Serializable;

/**
 * One cell of the month grid: its date, its state and its column and row.
 */
public class CalanderCellObject implements Serializable {

    public CustomDate date;
    public CalanderType state;
    public int col;
    public int row;

    public CalanderCellObject(CustomDate date, CalanderType state, int col, int row) {
        this.date = date;
        this.state = state;
        this.col = col;
        this.row = row;
    }
}
