/*
 * Carries the page type number that LoginPageResVM posts through resType.
 */
package com.pelridor.selnerex.common.ui.login.vm

data class Type(var pageType: Int){

}
