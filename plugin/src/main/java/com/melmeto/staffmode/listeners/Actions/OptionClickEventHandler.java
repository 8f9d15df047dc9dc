/*
 * Callback interface: an implementer receives each OptionClickEvent through onOptionClick.
 */
package com.melmeto.staffmode.listeners.Actions;

public interface OptionClickEventHandler {

    void onOptionClick(OptionClickEvent event);
}
