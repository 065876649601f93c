/*
 * Empty Presenter and View interfaces that pair this settings screen's MVP classes.
 */
package com.rallato.hibaby.ui.bill;

public class BookSettingContact {

    public interface Presenter { }

    public interface View { }

}
