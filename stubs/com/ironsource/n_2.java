/* Stand-in for the mediation SDK's show listener that adapters report a failed show to. */
package com.ironsource;

public interface n_2 {
    void z(int errorCode, String errorMessage);
}
