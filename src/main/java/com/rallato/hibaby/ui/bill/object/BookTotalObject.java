/*
 * Groups bill books into two lists, school books and private books.
 */
package com.rallato.hibaby.ui.bill.object;

import java.util.ArrayList;

public class BookTotalObject
{
    public ArrayList<BookObject> schoolBook;
    public ArrayList<BookObject> privateBook;
}
