/*
 * Each view hands its presenter a Context through getContext.
 */
package com.cylenex.architecture.mvp;

import android.content.Context;

public interface BaseView {
    Context getContext();
}
