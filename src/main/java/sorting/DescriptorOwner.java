package sorting;

/** Marker type of the sorting package. */
public class DescriptorOwner {
}
