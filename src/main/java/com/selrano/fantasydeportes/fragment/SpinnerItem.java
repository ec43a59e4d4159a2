/*
 * One spinner entry. toString returns label, SpinnerItemAdapter shows text in the closed spinner,
 * and the selection listeners apply value.
 */
package com.selrano.fantasydeportes.fragment;

class SpinnerItem {
    final TransfersFragment fragment;

    public Object value;
    public String label;
    public String text;

    public SpinnerItem(TransfersFragment fragment, Object value, String label, String text) {
        this.fragment = fragment;
        this.value = value;
        this.label = label;
        this.text = text;
    }

    public SpinnerItem(TransfersFragment fragment, String label) {
        // A label-only item shows its label as its text and carries a null value.
        this(fragment, null, label, label);
    }

    public SpinnerItem(TransfersFragment fragment, String label, String text) {
        this(fragment, null, label, text);
    }

    @Override
    public String toString() {
        return label;
    }
}
