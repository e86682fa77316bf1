package com.pelridor.xchat_core.im.login;

import com.selnerex.base_core.coremanager.ICore;

public interface IIMLoginCore extends ICore {
}
