/*
 * Serializable base class for data beans, with a fixed serial version.
 */
package com.rallato.hibaby.common.bean;

import java.io.Serializable;

/**
 * Describe:最基础的bean
 */
public class BaseObject implements Serializable {

    private static final long serialVersionUID = 1L;
}
