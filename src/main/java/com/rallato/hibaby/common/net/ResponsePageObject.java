package com.rallato.hibaby.common.net;

import java.util.ArrayList;

/**
 * One page of a list answer: the rows, whether another page follows, and the total row count.
 */
public class ResponsePageObject<T> {
    public ArrayList<T> list;
    public boolean hasNextPage;
    public int total;
}
