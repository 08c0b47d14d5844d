/*
 * A ListView with no added behaviour; it has only the constructor that layout inflation calls with
 * attributes.
 */
package com.alronia.trucouruguayo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

// Listado de jugadores online (R.id.lvjugadores)
public class ListViewTruco extends ListView {

    public ListViewTruco(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
