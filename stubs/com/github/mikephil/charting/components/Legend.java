// Stand-in for the chart library's legend; the stand-in charts draw none.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
