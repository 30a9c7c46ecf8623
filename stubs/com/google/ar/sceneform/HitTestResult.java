// Stand-in for Sceneform's HitTestResult: what a tap on the scene hit, passed to a Node's tap
// listener.
package com.google.ar.sceneform;

public class HitTestResult {
}
