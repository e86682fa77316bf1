package com.ellevik.ybcomponent.base.adapter;

/**
 * Marks a class as an item the ybcomponent adapters can hold.
 */
public interface IItemData {
}
