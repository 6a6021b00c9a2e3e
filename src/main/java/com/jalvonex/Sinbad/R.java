package com.jalvonex.Sinbad;

public final class R {
}
