/*
 * Stand-in for the mediation SDK's request data: the network's parameters (placement, zone, unit
 * or slot id) and the bid payload in serverData. The adapters read a parameter under four names.
 */
package adrequest;

import java.util.Map;

public final class AdRequestData {
    private final Map<String, String> params;
    public final String serverData;

    public AdRequestData(Map<String, String> params, String serverData) {
        this.params = params;
        this.serverData = serverData;
    }

    public String getValue(String key) {
        return params.get(key);
    }

    public String getParam(String key) {
        return getValue(key);
    }

    public String getString(String key) {
        return getValue(key);
    }

    public String getParameter(String key) {
        return getValue(key);
    }
}
