package com.syvetor.business.router.account;

/** Posted on the EventBus when the signed-in account changes; open web pages that asked for it reload. */
public class AccountEvent {
}
