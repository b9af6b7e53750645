// Stand-in for the uni-app host (io.dcloud.feature.uniapp): the container a component sits in.
package io.dcloud.feature.uniapp.ui.component;

public class AbsVContainer {
}
