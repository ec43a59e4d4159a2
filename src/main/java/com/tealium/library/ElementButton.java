/*
 * Element tab button: findTabFor records the app view asked about, and describe reports that
 * view's class and id, or none once the view is gone.
 */
package com.tealium.library;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The element tab: it describes the app view that was last asked about.
 */
final class ElementButton extends LogButton {
        /**
         * Weak so the panel never keeps an app view alive; it starts empty, so describe says none.
         */
        private WeakReference<View> element = new WeakReference<View>(null);

        ElementButton(Context context, int id, int afterId) {
                super(context, id, afterId, TabType.ELEMENT, "E", null, null);
        }

        /** Takes the app view as this tab's element and returns the button that shows it. */
        View findTabFor(View appView) {
                element = new WeakReference<View>(appView);
                return this;
        }

        @Override
        String describe() {
                View view = element.get();
                if (view == null) {
                        return "Element\nnone";
                }
                // E.g. a TextView with id 5 reads TextView, id 5.
                String id = view.getId() == View.NO_ID ? "no id" : "id " + view.getId();
                return "Element\n" + view.getClass().getSimpleName() + ", " + id;
        }
}
