/*
 * Declares an empty, deprecated adapter class that has no members.
 */
package com.pelridor.selnerex.common.room.gift.adapter;

@Deprecated
public class GiftAdapter {}
