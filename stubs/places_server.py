#!/usr/bin/env python3
"""Stand-in for the Places web service (a server that can't be had here): a small HTTP server
that answers nearby searches and place details from the places in places.json beside it.

  python3 stubs/places_server.py [port]     (port 0 or none: any free port; it prints its URL)

GET .../nearbysearch/json?location=lat,lng&radius=m&type=t&key=k[&pagetoken=p]
    places of that type within radius metres of the location, 20 a page, with next_page_token
    while more remain; status OK or ZERO_RESULTS.
GET .../details/json?placeid=id&key=k
    that place, or status NOT_FOUND and no result.
"""
import json
import math
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

PAGE = 20
with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "places.json")) as f:
    PLACES = json.load(f)


def metres(lat1, lng1, lat2, lng2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    dp, dl = p2 - p1, math.radians(lng2 - lng1)
    a = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 2 * 6371000 * math.asin(math.sqrt(a))


def summary(place):
    out = {"place_id": place["place_id"], "name": place["name"], "vicinity": place["vicinity"],
           "types": place["types"],
           "geometry": {"location": {"lat": place["lat"], "lng": place["lng"]}}}
    if place.get("photos"):
        out["photos"] = [{"photo_reference": p} for p in place["photos"]]
    return out


def nearby(q):
    lat, lng = (float(v) for v in q["location"].split(","))
    radius = float(q["radius"])
    found = [p for p in PLACES if q.get("type") in p["types"]
             and metres(lat, lng, p["lat"], p["lng"]) <= radius]
    start = int(q.get("pagetoken") or 0)
    page = found[start:start + PAGE]
    body = {"results": [summary(p) for p in page], "status": "OK" if page else "ZERO_RESULTS"}
    if start + PAGE < len(found):
        body["next_page_token"] = str(start + PAGE)
    return body


def details(q):
    for place in PLACES:
        if place["place_id"] == q.get("placeid"):
            result = summary(place)
            result["url"] = place["url"]
            if "phone" in place:
                result["international_phone_number"] = place["phone"]
            if "website" in place:
                result["website"] = place["website"]
            return {"result": result, "status": "OK"}
    return {"status": "NOT_FOUND"}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path.endswith("/nearbysearch/json"):
            body = nearby(q)
        elif url.path.endswith("/details/json"):
            body = details(q)
        else:
            self.send_error(404)
            return
        data = json.dumps(body).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print("http://127.0.0.1:%d/" % server.server_port, flush=True)
    server.serve_forever()
