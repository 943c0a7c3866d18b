package app.model;

/**
 * The slot an ad was requested for. Member-less: the expiry experiments receive it but read
 * nothing of it.
 */
public class AdSlot extends BaseModel {
}
