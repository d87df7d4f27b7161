package spiimpl;

import spi.ServiceProvider;

/**
 * The one provider that Names.serviceIterator yields.
 */
public final class DefaultServiceProvider implements ServiceProvider {
}
