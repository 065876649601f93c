/*
 * Lets a list item report its own view type for multi-layout lists.
 */
package com.rallato.hibaby.common.adapter;

public interface IType {
    int getType();
}
