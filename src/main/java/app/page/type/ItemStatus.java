package app.page.type;

/**
 * What a publish option allows (EditorContractActivity: photos, content, adaptation): On and
 * Off as the author switches it, Force when it is on and cannot be switched off.
 */
public enum ItemStatus {
    On,
    Off,
    Force
}
