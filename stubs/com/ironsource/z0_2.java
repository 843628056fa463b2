/* Stand-in for the mediation SDK's adapter init listener. */
package com.ironsource;

public interface z0_2 {
    void onInitSuccess();

    void D(String errorMessage);
}
