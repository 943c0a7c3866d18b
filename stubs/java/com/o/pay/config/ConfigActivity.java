// Stand-in for the pay channel SDK's config activity (outside code); the project names it only in its keep-list.
package com.o.pay.config;

public class ConfigActivity {
}
