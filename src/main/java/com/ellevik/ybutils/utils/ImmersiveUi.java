/*
 * Exposes only with, which returns a new empty InitUi whatever argument it gets.
 */
package com.ellevik.ybutils.utils;

public class ImmersiveUi {
    
    public static class InitUi{
    
    }
    
    public static InitUi with(Object initUi){
        return new InitUi();
    }
    
    private ImmersiveUi(){}
}
