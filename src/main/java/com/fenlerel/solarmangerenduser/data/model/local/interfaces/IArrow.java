package com.fenlerel.solarmangerenduser.data.model.local.interfaces;

/**
 * One flow arrow of the power flow: its direction key (see PowerFlowData.ArrowType) and value.
 */
public interface IArrow {

    String direction();

    double value();
}
