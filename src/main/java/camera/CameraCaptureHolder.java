/*
 * Declares no methods; an empty interface type in the camera package.
 */
package camera;

public interface CameraCaptureHolder {
}
