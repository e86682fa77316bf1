/*
 * Checked file exception subtype that carries no message or extra state.
 */
package com.selnerex.base_core.util.file;

public class TargetNotPreparedException extends CustomFileException{
}
