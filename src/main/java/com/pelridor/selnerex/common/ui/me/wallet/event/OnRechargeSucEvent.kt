/*
 * Has no fields or methods, so only its type can carry meaning.
 */
package com.pelridor.selnerex.common.ui.me.wallet.event

class OnRechargeSucEvent {
}
