/*
 * Base MVP model that only subclasses or this package can construct, passing the Context on to
 * BaseModel.
 */
package com.rallato.hibaby.common.mvp;

import android.content.Context;

import com.rallato.hibaby.common.BaseModel;

/**
 * IModel
 */
public class IModel extends BaseModel {


    protected IModel(Context context) {
        super(context);
    }
}
