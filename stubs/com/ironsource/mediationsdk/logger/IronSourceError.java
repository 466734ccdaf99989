package com.ironsource.mediationsdk.logger;

/** Stand-in for IronSource's error type, which the listeners receive. */
public class IronSourceError {
}
