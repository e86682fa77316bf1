package com.pelridor.selnerex.common.room.bottom.operation;

/**
 * <p> 更多操作dialog view </p>
 */
public interface IRoomBottomMoreView {

    /**
     * Closes the dialog; the dialog calls it after every grid click.
     */
    void dismissView();

}
