package app.service3;

/**
 * What a {@link CoreService} hands its work to. Member-less: it is assigned and read only by the
 * native side.
 */
public class ServiceDelegate {
}
