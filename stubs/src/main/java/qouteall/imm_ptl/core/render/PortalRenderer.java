package qouteall.imm_ptl.core.render;

/**
 * Stand-in for Immersive Portals' PortalRenderer: the calls that open and close a portal render.
 */
public class PortalRenderer {
    public static void prepareRendering() {}
    public static void finishRendering() {}
}
