package com.pelridor.selnerex.libcommon.base.factory;

import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;

/**
 * Makes the presenter a screen class names with CreatePresenter.
 */
public final class PresenterFactory {

    private PresenterFactory() {
    }

    /**
     * A new presenter for the screen class, or null when the class names none.
     */
    @SuppressWarnings("unchecked")
    public static <P extends AbstractMvpPresenter<?>> P create(Class<?> screenClass) {
        CreatePresenter annotation = screenClass.getAnnotation(CreatePresenter.class);
        if (annotation == null) {
            return null;
        }
        try {
            return (P) annotation.value().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create presenter " + annotation.value().getName(), e);
        }
    }
}
