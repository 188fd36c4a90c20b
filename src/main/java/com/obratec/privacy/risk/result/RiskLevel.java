/*
 * Integer risk-level constants, from LOW as 1 to HIGH as 3.
 */
package com.obratec.privacy.risk.result;

public @interface RiskLevel {
    int LOW = 1;
    int MIDDLE = 2;
    int HIGH = 3;
}
