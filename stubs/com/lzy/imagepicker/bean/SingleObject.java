// Stand-in for the ImagePicker library fork's choice entry (com.lzy.imagepicker.bean.SingleObject).
package com.lzy.imagepicker.bean;

public class SingleObject {

    public String value;
    public String path;

    public SingleObject(String value, String path) {
        this.value = value;
        this.path = path;
    }
}
