// Stand-in for IronSource's Placement, not the real SDK. It is only handed to the rewarded video
// listener and carries nothing.
package com.ironsource.mediationsdk.model;

public class Placement {
}
