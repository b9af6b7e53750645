// Stand-in for the uni-app host (io.dcloud.feature.uniapp): the data the page gives a component.
package io.dcloud.feature.uniapp.ui.action;

public class AbsComponentData {
}
