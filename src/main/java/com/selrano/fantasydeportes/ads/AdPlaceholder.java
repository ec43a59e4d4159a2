package com.selrano.fantasydeportes.ads;

/*package*/
class AdPlaceholder {
}
