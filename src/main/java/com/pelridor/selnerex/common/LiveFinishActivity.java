/*
 * Deprecated class with no members or behavior.
 */
package com.pelridor.selnerex.common;

@Deprecated
public class LiveFinishActivity {
}
