/*
 * Checked exception carrying no message, serving as a base for file failures.
 */
package com.selnerex.base_core.util.file;

public class CustomFileException extends Exception{

    public CustomFileException(){
        super();
    }
}
