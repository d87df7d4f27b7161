package spi;

/**
 * A provider that Names.serviceIterator yields.
 */
public interface ServiceProvider {
}
