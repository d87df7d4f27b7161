package service;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for a Play services API client: the service it is connected to.
 */
public final class ServiceClient implements Api.AnyClient {
    private final ServiceInterface service;

    public ServiceClient(ServiceInterface service) {
        this.service = service;
    }

    public ServiceInterface getService() {
        return service;
    }
}
