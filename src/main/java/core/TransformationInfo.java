package core;

/** How an input is transformed (crop, rotation). */
public final class TransformationInfo {
}
