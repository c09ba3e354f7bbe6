/*
 * Empty ViewModel subclass that holds no state and adds no behaviour.
 */
package com.torveria.gameplatform.fragment.viewmodel;

import android.arch.lifecycle.ViewModel;

public class SearchViewModel extends ViewModel {
}
