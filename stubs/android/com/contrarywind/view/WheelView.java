// Stand-in for Android-PickerView's com.contrarywind.view.WheelView: only the DividerType the app passes to the picker builder.
package com.contrarywind.view;

/** Holds the divider styles a picker can be given; the picker stand-in itself draws with NumberPicker. */
public final class WheelView {
    private WheelView() {
    }

    /** How the divider around the selected row is drawn. */
    public enum DividerType {
        FILL, WRAP, CIRCLE
    }
}
