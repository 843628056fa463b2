/* Stand-in for the context the mediation SDK builds each adapter with: its network adapter. */
package mediation;

public final class AdapterContext {
    public final Object networkAdapter;

    public AdapterContext(Object networkAdapter) {
        this.networkAdapter = networkAdapter;
    }
}
