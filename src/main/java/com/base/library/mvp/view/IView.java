package com.base.library.mvp.view;

/**
 * What every screen that a presenter drives is.
 */
public interface IView {
}
