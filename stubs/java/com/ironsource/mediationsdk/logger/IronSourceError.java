// Stand-in for IronSource's IronSourceError, not the real SDK. It only appears in listener
// signatures: this stand-in's loads and shows never fail, so it never creates one.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
